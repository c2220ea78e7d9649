/*
 * Controls a training video through a start prompt and a controller bar that holds play/pause and
 * stop buttons. The view moves between three states. In the initial state the start text is shown
 * and the controller is hidden. In the playing state the controller is shown, play/pause is
 * selected and stop is hidden. In the paused state play/pause is unselected and stop is shown when
 * pausing is enabled. The click listeners built in initView and the public setTrainPlay tell the
 * optional HealthControlListener first and then switch the state. The playing flag is the shared
 * state that the play/pause click reads to choose its direction.
 */
package com.norbefen.money.cn.health.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import kotlin.TypeCastException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.ScreenUtils2;
import app.telemetry.StringDecryptor;

public final class HealthVideoControllView extends FrameLayout {
   /**
    * True in the playing state; it is set only by the state methods and showInit.
    */
   private boolean playing;
   private HealthControlListener healthListener;
   private HashMap viewCache;
   /**
    * When false, setEnablePause hides play/pause and none of the state methods shows stop.
    */
   private boolean pauseEnabled = true;

   /**
    * Static bridges used by StartClickListener, PlayPauseClickListener and StopClickListener,
    * which sit outside this class and cannot reach its private members.
    */
   public static final void access$onStartState(HealthVideoControllView view) {
      view.onStartState();
   }

   public static final HealthControlListener access$getHealthListener$p(HealthVideoControllView view) {
      return view.healthListener;
   }

   public static final boolean access$getPlaying$p(HealthVideoControllView view) {
      return view.playing;
   }

   public static final void access$onResumeState(HealthVideoControllView view) {
      view.onResumeState();
   }

   public static final void access$onPauseState(HealthVideoControllView view) {
      view.onPauseState();
   }

   private final void initView(Context context) {
      // Inflated with attachToRoot true so the buttons can be found right below, and the method
      // then ends in the initial state.
      LayoutInflater.from(context).inflate(R.layout.view_video_controller_layout, (ViewGroup)this, true);
      TextView startText = (TextView)this.findCachedView(R.id.tv_start_training);
      if (startText != null) {
         // The start listener also receives the constructor's context, which it uses for the
         // network check and for the error text.
         startText.setOnClickListener((View.OnClickListener)(new StartClickListener(this, context)));
      }

      ImageView playPauseButton = (ImageView)this.findCachedView(R.id.iv_play_pause);
      if (playPauseButton != null) {
         playPauseButton.setOnClickListener((View.OnClickListener)(new PlayPauseClickListener(this)));
      }

      ImageView stopButton = (ImageView)this.findCachedView(R.id.iv_stop);
      if (stopButton != null) {
         stopButton.setOnClickListener((View.OnClickListener)(new StopClickListener(this)));
      }

      this.showInit();
   }

   public final void setAutoPauseVisible(boolean visible) {
      TextView autoPauseText = (TextView)this.findCachedView(R.id.tv_auto_pause);
      if (autoPauseText != null) {
         // Only toggles the auto-pause label; playback state and buttons are untouched.
         ViewKt.setVisible((View)autoPauseText, visible);
      }

   }

   public final void setOnHealthListener(HealthControlListener listener) {
      Preconditions2.checkParameterIsNotNull(listener, StringDecryptor.decrypt(""));
      this.healthListener = listener;
   }

   public final void setStartText(String text) {
      Preconditions2.checkParameterIsNotNull(text, StringDecryptor.decrypt(""));
      TextView startText = (TextView)this.findCachedView(R.id.tv_start_training);
      if (startText != null) {
         startText.setText((CharSequence)text);
      }

   }

   private final void onStartState() {
      TextView startText = (TextView)this.findCachedView(R.id.tv_start_training);
      boolean stopVisible = false;
      if (startText != null) {
         ViewKt.setVisible((View)startText, false);
      }

      FrameLayout controller = (FrameLayout)this.findCachedView(R.id.fl_video_controller);
      if (controller != null) {
         ViewKt.setVisible((View)controller, true);
      }

      // Set before the button updates, because they read the flag rather than a constant.
      this.playing = true;
      ImageView playPauseButton = (ImageView)this.findCachedView(R.id.iv_play_pause);
      if (playPauseButton != null) {
         playPauseButton.setSelected(this.playing);
      }

      ImageView stopButton = (ImageView)this.findCachedView(R.id.iv_stop);
      if (stopButton != null) {
         // Because stopVisible stays false, the expression reduces to pauseEnabled && !playing.
         // With playing just set to true, stop is hidden whatever pauseEnabled is.
         ViewKt.setVisible((View)stopButton, this.pauseEnabled && !this.playing ? true : stopVisible);
      }

   }

   public final boolean isPlaying() {
      return this.playing;
   }

   public final void setTrainPlay(boolean play) {
      // Unlike the play/pause click, this does not check the current state, so calling it twice
      // with the same value sends the callback twice.
      if (!play) {
         HealthControlListener listener = this.healthListener;
         if (listener != null) {
            listener.onPause();
         }

         this.onPauseState();
      } else {
         HealthControlListener listener = this.healthListener;
         if (listener != null) {
            listener.onPlay();
         }

         this.onResumeState();
      }

   }

   private final void onPauseState() {
      TextView startText = (TextView)this.findCachedView(R.id.tv_start_training);
      boolean stopVisible = false;
      if (startText != null) {
         ViewKt.setVisible((View)startText, false);
      }

      FrameLayout controller = (FrameLayout)this.findCachedView(R.id.fl_video_controller);
      if (controller != null) {
         ViewKt.setVisible((View)controller, true);
      }

      this.playing = false;
      ImageView playPauseButton = (ImageView)this.findCachedView(R.id.iv_play_pause);
      if (playPauseButton != null) {
         playPauseButton.setSelected(this.playing);
      }

      ImageView stopButton = (ImageView)this.findCachedView(R.id.iv_stop);
      if (stopButton != null) {
         // With playing now false, stop shows exactly when pauseEnabled is true.
         ViewKt.setVisible((View)stopButton, this.pauseEnabled && !this.playing ? true : stopVisible);
      }

   }

   private final void onResumeState() {
      // Produces the same view state as onStartState; the two differ only in which callback comes
      // before them.
      TextView startText = (TextView)this.findCachedView(R.id.tv_start_training);
      boolean stopVisible = false;
      if (startText != null) {
         ViewKt.setVisible((View)startText, false);
      }

      FrameLayout controller = (FrameLayout)this.findCachedView(R.id.fl_video_controller);
      if (controller != null) {
         ViewKt.setVisible((View)controller, true);
      }

      this.playing = true;
      ImageView playPauseButton = (ImageView)this.findCachedView(R.id.iv_play_pause);
      if (playPauseButton != null) {
         playPauseButton.setSelected(this.playing);
      }

      ImageView stopButton = (ImageView)this.findCachedView(R.id.iv_stop);
      if (stopButton != null) {
         ViewKt.setVisible((View)stopButton, this.pauseEnabled && !this.playing ? true : stopVisible);
      }

   }

   public final void setEnablePause(boolean enable) {
      // Stored for later state changes and also applied at once. With enable false both buttons
      // hide; with enable true stop shows only while paused.
      this.pauseEnabled = enable;
      ImageView playPauseButton = (ImageView)this.findCachedView(R.id.iv_play_pause);
      if (playPauseButton != null) {
         ViewKt.setVisible((View)playPauseButton, enable);
      }

      ImageView stopButton = (ImageView)this.findCachedView(R.id.iv_stop);
      if (stopButton != null) {
         ViewKt.setVisible((View)stopButton, enable && !this.playing);
      }

   }

   public final void showInit() {
      // Returns to the initial state: start text visible, controller hidden, playing false. Button
      // selection and stop visibility are left alone here, and the next onStartState resets them.
      TextView startText = (TextView)this.findCachedView(R.id.tv_start_training);
      if (startText != null) {
         ViewKt.setVisible((View)startText, true);
      }

      FrameLayout controller = (FrameLayout)this.findCachedView(R.id.fl_video_controller);
      if (controller != null) {
         ViewKt.setVisible((View)controller, false);
      }

      this.playing = false;
   }

   public final void setProgressTextGravityCenter(boolean center) {
      TextView progressText = (TextView)this.findCachedView(R.id.tv_video_progress);
      if (progressText != null) {
         View view = (View)progressText;
         ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
         // A view without layout params throws TypeCastException here. The cast below throws
         // ClassCastException unless the progress text's parent is a FrameLayout.
         if (layoutParams == null) {
            throw new TypeCastException(StringDecryptor.decrypt(""));
         }

         FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)layoutParams;
         // 17 = Gravity.CENTER, 16 = Gravity.CENTER_VERTICAL
         params.gravity = center ? 17 : 16;
         // Off centre, the text gets a 16 dp left margin converted to pixels for this context;
         // centred, the left margin is 0. The other three margins are always set to 0.
         params.setMargins(center ? 0 : ScreenUtils2.instance.dpToPx(this.getContext(), 16.0F), 0, 0, 0);
         // Setting the params back makes the new gravity and margin take effect in the next layout
         // pass.
         view.setLayoutParams(params);
      }
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
   }

   // Caches looked-up views by id.
   public View findCachedView(int id) {
      // A miss stores null and is searched again on the next call, while a view that was found
      // stays cached.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public HealthVideoControllView(Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   public HealthVideoControllView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   // Applies the default arguments selected by the mask.
   public HealthVideoControllView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // Mask bit 2 drops attrs and bit 4 zeroes defStyleAttr; the one- and two-argument
      // constructors pass 6 and 4.
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public HealthVideoControllView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decrypt(""));
      // initView inflates the layout and wires the buttons, so every public method can find the
      // child views once construction finishes.
      this.initView(context);
   }

   /**
    * Each callback fires before the view changes state. onStart comes only from the start button
    * and onStop only from the stop button; onPlay and onPause come from the play/pause button and
    * from setTrainPlay.
    */
   public interface HealthControlListener {
      void onStart();

      void onPlay();

      void onPause();

      void onStop();
   }
}
