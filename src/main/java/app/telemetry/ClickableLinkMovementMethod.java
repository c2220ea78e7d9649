/*
 * Dispatches taps on ClickableSpans in a TextView's text. getInstance lazily builds one shared
 * instance under a class lock, and onTouchEvent maps each touch point to a character offset to
 * find the span under it.
 */
package app.telemetry;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableLinkMovementMethod extends BaseMovementMethod {
   private static ClickableLinkMovementMethod instance;

   public static ClickableLinkMovementMethod getInstance() {
      if(instance == null) {
         synchronized(ClickableLinkMovementMethod.class) {
            if(instance == null) {
               instance = new ClickableLinkMovementMethod();
            }
         }
      }

      return instance;
   }

   @Override
   public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
      int action = event.getAction();
      // Actions 0 and 1 are ACTION_DOWN and ACTION_UP. Both are consumed over a span so the whole
      // gesture stays here, but only the up fires onClick.
      if(action == 1 || action == 0) {
         int touchX = (int)event.getX();
         int touchY = (int)event.getY();
         // Converts view coordinates to layout coordinates: a touch at x=50 with 10 px of left
         // padding and no scroll lands at layout x=40.
         touchX -= widget.getTotalPaddingLeft();
         touchY -= widget.getTotalPaddingTop();
         touchX += widget.getScrollX();
         touchY += widget.getScrollY();
         Layout layout = widget.getLayout();
         int line = layout.getLineForVertical(touchY);
         int offset = layout.getOffsetForHorizontal(line, (float)touchX);
         ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
         if(spans.length != 0) {
            if(action == 1) {
               spans[0].onClick(widget);
            }

            return true;
         }
      }

      // Touches that miss every span, and all other actions, fall through to the base class.
      return super.onTouchEvent(widget, buffer, event);
   }

   private ClickableLinkMovementMethod() {
   }
}
