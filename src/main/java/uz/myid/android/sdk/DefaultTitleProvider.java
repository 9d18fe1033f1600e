/*
 * Singleton title provider whose getTitle always returns ResourceIds7.defaultTitle.
 */
package uz.myid.android.sdk;

public final class DefaultTitleProvider implements TitleProvider {
  public static final DefaultTitleProvider INSTANCE = new DefaultTitleProvider();

  @Override
  public int getTitle() {
    return ResourceIds7.defaultTitle;
  }
}
