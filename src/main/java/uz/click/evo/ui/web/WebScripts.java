/*
 * Holds one JavaScript snippet, reachable through the Companion singleton, that adds a
 * navigator.share fallback to a page.
 */
package uz.click.evo.ui.web;

/**
 * Script utilities for WebView
 */
public interface WebScripts {
    /**
     * The same object as Companion.INSTANCE.
     */
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        public static final Companion INSTANCE = new Companion();

        /**
         * Navigator.share polyfill script
         * Ensures navigator.share is available and forwards to native bridge.
         */
        public static final String ShareScript;

        static {
            // The wrapping function does nothing if navigator is missing or already has share.
            // Otherwise share returns a Promise that calls window.NativeShare.share(url, title,
            // text), with missing or falsy fields replaced by empty strings; for example,
            // {title:'Hi'} gives share('', 'Hi', ''). The Promise resolves right after the call
            // and rejects when NativeShare is absent or the call throws.
            ShareScript = "(function() {\n    if (typeof navigator !== 'undefined' && !navigator.share) {\n        navigator.share = function(shareData) {\n            return new Promise(function(resolve, reject) {\n                try {\n                    var url = shareData.url || '';\n                    var title = shareData.title || '';\n                    var text = shareData.text || '';\n\n                    if (window.NativeShare) {\n                        window.NativeShare.share(url, title, text);\n                        resolve();\n                    } else {\n                        reject(new Error('Native share not available'));\n                    }\n                } catch (error) {\n                    reject(error);\n                }\n            });\n        };\n    }\n})();";
        }

        /**
         * Returns the share polyfill script
         */
        public final String getShareScript() {
            // Returns the static string set in the initializer above.
            return ShareScript;
        }
    }
}
