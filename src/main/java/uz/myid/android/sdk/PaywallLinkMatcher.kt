/*
 * Decides whether a URL string opens the premium paywall. isPaywallLink parses the string, and for
 * a portal web-view link it checks the inner url query parameter instead. A link matches when it
 * is either the bare plans root or the premium path with exactly fromClick=true and
 * showPaywall=true. Input that is null, blank or fails to parse gives false.
 */
package uz.myid.android.sdk

import android.net.Uri

object PaywallLinkMatcher {
  fun isPaywallLink(url: String?): Boolean {
    val parsed = parseUri(url) ?: return false
    val target = unwrapWebViewUri(parsed) ?: parsed
    return isSubscriptionRoot(target) || isPaywallUri(target)
  }

  fun isPaywallUri(uri: Uri): Boolean {
    return uri.scheme == "https" &&
      uri.authority == "plans.example" &&
      uri.path == "/premium" &&
      uri.getQueryParameter("fromClick") == "true" &&
      uri.getQueryParameter("showPaywall") == "true" &&
      uri.queryParameterNames == setOf("fromClick", "showPaywall")
  }

  fun isSubscriptionRoot(uri: Uri): Boolean {
    return uri.scheme == "https" &&
      uri.authority == "plans.example" &&
      (uri.path.isNullOrEmpty() || uri.path == "/") &&
      uri.query.isNullOrEmpty()
  }

  fun unwrapWebViewUri(uri: Uri): Uri? {
    if (uri.scheme != "https" || uri.authority != "portal.example" || uri.path != "/app/webView") {
      return null
    }

    return parseUri(uri.getQueryParameter("url"))
  }

  fun parseUri(url: String?): Uri? {
    return runCatching {
      url?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
    }.getOrNull()
  }
}
