/*
 * Dialog click listener that cancels the JavaScript prompt result it holds, whichever button was
 * pressed; the button index is ignored.
 */
package app.ads3;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class CancelPromptListener implements DialogInterface.OnClickListener {
   public final JsPromptResult promptResult;

   public CancelPromptListener(JsPromptResult promptResult) {
      this.promptResult = promptResult;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.promptResult.cancel();
   }
}
