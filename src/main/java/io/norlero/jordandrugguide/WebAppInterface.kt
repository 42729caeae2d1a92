/*
 * Lets page JavaScript pass a string on to o_pedia.show_ref; nulls are ignored.
 */
package io.norlero.jordandrugguide

import android.webkit.JavascriptInterface

class WebAppInterface {
  @JavascriptInterface
  fun showToast(refidx: String?) {
    if (refidx != null) {
      o_pedia.show_ref(refidx)
    }
  }
}
