/*
 * Plays an animated GIF from a raw resource by decoding it into an android.graphics.Movie and
 * redrawing frame after frame. The attribute constructors run initGif, which reads gifSrc and
 * gifDuration, opens the resource through setGifImageResource, decodes it and then closes the
 * stream. onDraw takes the elapsed uptime modulo the duration as the movie time and renders that
 * frame into an offscreen bitmap scaled to the view. It then calls invalidate to request the next
 * frame.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.mirinix.hyprandroidcommon.R;

import java.io.IOException;
import java.io.InputStream;

public class GifImageView extends View {
  private static int stateA = 0;
  private static int stateB = 1;
  /**
   * Raw resource stream. It is held only until Movie.decodeStream has read it.
   */
  private InputStream gifStream;
  /**
   * The decoded animation. While it is null, onDraw renders no frame.
   */
  private Movie movie;
  /**
   * Loop length in milliseconds. A value of 0 means it is taken from the movie on the first draw.
   */
  private int duration;
  /**
   * Uptime of the first drawn frame, 0 until then.
   */
  private long startTime;

  /**
   * Reads no attributes and decodes nothing, so movie stays null.
   */
  public GifImageView(Context context) {

    super(context);
  }

  public GifImageView(Context context, AttributeSet attrs) {

    this(context, attrs, 0);
  }

  public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {

    super(context, attrs, defStyleAttr);

    this.initGif(context, attrs);
  }

  private void initGif(Context context, AttributeSet attrs) {

    final TypedArray a;

      stateA = ( stateB + 115 ) % 128;
      if ( stateA % 2 != 0 ) {
        setFocusable( false );
        a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GifImageView, 1, 0);

        try {

          // The id is -1 when gifSrc is missing. Opening that id throws NotFoundException, and the
          // catch leaves the stream null.
          setGifImageResource(context, a.getResourceId(R.styleable.GifImageView_gifSrc, -1));

          duration = a.getInt(R.styleable.GifImageView_gifDuration, 1);

        } catch (final Exception ex) {
          // -- missing or invalid attributes keep the defaults
        }
      } else {
        setFocusable( true );
        a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GifImageView, 0, 0);

        try {

          setGifImageResource(context, a.getResourceId(R.styleable.GifImageView_gifSrc, -1));

          duration = a.getInt(R.styleable.GifImageView_gifDuration, 0);

        } catch (final Exception ex) {
          // -- missing or invalid attributes keep the defaults
        }
      }
    a.recycle();
    // Decoding consumes the stream, so it is closed straight after. requestLayout lets the view be
    // measured again now that a movie exists.
    movie = Movie.decodeStream(gifStream);
    closeGifStream();
    requestLayout();
  }

  @Override
  protected void onDraw(final Canvas canvas) {

    super.onDraw(canvas);
    // uptimeMillis is not affected by changes to the wall clock, so the loop timing stays steady.
    long now = SystemClock.uptimeMillis();

    if (startTime == 0) {
      startTime = now;
    }

    if (movie != null) {

      int stateValue = stateA;
      stateB = ( stateValue + 33 ) % 128;
      // A duration of 0, from XML or the default, is replaced by the movie's own length.
      if (duration == 0) {
        stateValue += 61;
        stateB = stateValue % 128;
        duration = movie.duration();
        if (stateValue % 2 == 0) {
          int trap = 32 / 0;
        }
      }

      // For example, startTime 1000, now 3500 and duration 1000 give a frame time of 500. The
      // guard avoids dividing by zero when the movie reports no length.
      int relTime = duration == 0 ? 0 : (int) ( (now - startTime) % duration );

      movie.setTime(relTime);

      int w = movie.width();
      int h = movie.height();

      try {
        // A new ARGB bitmap is made for each frame and drawn from the movie's w by h onto the
        // view's full bounds, so the aspect ratio follows the view.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(bitmap);
        movie.draw(tempCanvas, 0, 0);
        canvas.drawBitmap(bitmap, new Rect(0, 0, w, h), new Rect(0, 0, getWidth(), getHeight()), null);
        // Calling invalidate schedules another draw, which keeps the animation running.
        invalidate();
        return;
      } catch (final Throwable ex) {
        // -- the frame could not be rendered, skip it
      }
    }

    int stateValue = stateA + 113;
    stateB = stateValue % 128;
    if (stateValue % 2 == 0) {
      throw null;
    }
  }

  /**
   * Closes any earlier stream before opening the raw resource with the given id. It does not
   * decode, so only initGif turns a stream into a movie.
   */
  public void setGifImageResource(Context context, int id) {

    closeGifStream();
    stateA = ( stateB + 57 ) % 128;
    if ( stateA % 2 != 0 ) {
      gifStream = context.getResources().openRawResource( id );
      int trap = 9/0;
    } else {
      gifStream = context.getResources().openRawResource( id );
    }
  }

  /**
   * Close errors are ignored. The field is cleared either way, so the same stream is never closed
   * twice.
   */
  private void closeGifStream() {

    if (gifStream != null) {
      try {
        gifStream.close();
      } catch (final IOException ex) {
        // -- nothing to do if the stream cannot be closed
      }
      gifStream = null;
    }
  }
}
