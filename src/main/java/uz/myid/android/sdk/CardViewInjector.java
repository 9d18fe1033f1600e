package uz.myid.android.sdk;

import uz.click.evo.utils.views.CardView;

/** Injects the card face view (HiltCardView.inject); the view component implements it. */
public interface CardViewInjector {
    void injectCardView(CardView view);
}
