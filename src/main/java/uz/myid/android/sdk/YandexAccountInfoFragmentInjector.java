package uz.myid.android.sdk;

import uz.click.evo.ui.yandex.trial.YandexAccountInfoFragment;

/**
 * Member-injection hook: implementations fill the dependencies of a YandexAccountInfoFragment.
 */
public interface YandexAccountInfoFragmentInjector {
    void injectYandexAccountInfoFragment(YandexAccountInfoFragment yandexAccountInfoFragment);
}
