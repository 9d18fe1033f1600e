/*
 * Adds no members; its whole content is inherited from StringConstants.
 */
package com.quatalin.hce;

import cardwallet.StringConstants;

public final class HCEService extends StringConstants {
}
