// Stand-in for the floating-bubble library's settings (the library is not identified, so not
// served). Builder fields keep the names the app sets; the comments say what each one does here.
package bubble;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class BubbleConfig {
    public final Builder builder;

    public BubbleConfig(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        public Drawable chatHeadIcon;   // the bubble
        public Drawable closeIcon;      // the button that closes the bubble
        public int fromAngle;           // bubble size in dp
        public int iconSize;            // close button size in dp
        public int clickInterval;       // padding in dp
        public int closeInterval;       // corner radius in dp (square corners here)
        public boolean outsideTouchable; // bubble physics (none here)
        public boolean rtl;             // mirror the side the bubble sits on
        public int width;               // colour behind the content
        public int height;              // colour of the bar between bubble and content
        public View contentView;        // shown when the bubble is open
        public int gravity = Gravity.LEFT;

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public BubbleConfig build() {
            return new BubbleConfig(this);
        }
    }
}
