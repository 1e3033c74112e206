/*
 * Keeps a TextPaint and a cached text width for a drawable host that is held only through a weak
 * reference. setTextAppearance applies an appearance's measure and draw settings to the paint,
 * marks the width stale and notifies the host. Asynchronous font loads and font failures do the
 * same through the font callback. getTextWidth measures lazily, once per stale mark, and every
 * host call first checks that the weak reference still yields a host.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearance;

public class TextDrawableHelper {
   /**
    * Created anti-aliased and used both for measuring and by callers through getTextPaint.
    */
   private final TextPaint textPaint;
   private float textWidth;
   /**
    * When true, textWidth must be measured again before it is used.
    */
   private boolean textWidthDirty;
   private TextAppearance textAppearance;
   /**
    * The host may be collected at any time, so each use reads the reference and skips the call
    * when it is null.
    */
   private WeakReference<TextDrawableHelper.b_2> viewRef;
   private final ResourcesCompat.FontCallback fontCallback;

   public TextDrawableHelper(TextDrawableHelper.b_2 delegate) {
      TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.textPaint = paint;
      this.fontCallback = new ResourcesCompat.FontCallback() {
         // A failed load still marks the width stale and calls a() on the host, just as a loaded
         // font does.
         @Override
         public void onFontRetrievalFailed(int reason) {
            TextDrawableHelper.this.textWidthDirty = true;
            TextDrawableHelper.b_2 host = (TextDrawableHelper.b_2)TextDrawableHelper.this.viewRef.get();
            if (host != null) {
               host.a();
            }
         }

         @Override
         public void onFontRetrieved(Typeface typeface) {
            onFontRetrieved(typeface, false);
         }

         // Only asynchronous delivery marks the width stale and calls a() on the host; a
         // synchronous result changes nothing here.
         public void onFontRetrieved(Typeface typeface, boolean isSynchronous) {
            if (!isSynchronous) {
               TextDrawableHelper.this.textWidthDirty = true;
               TextDrawableHelper.b_2 host = (TextDrawableHelper.b_2)TextDrawableHelper.this.viewRef.get();
               if (host != null) {
                  host.a();
               }

            }
         }
      };
      this.textWidthDirty = true;
      // Starts as an empty reference so the field is never null; setDelegate then replaces it.
      this.viewRef = new WeakReference((Object)null);
      this.setDelegate(delegate);
   }

   private float measureTextWidth(CharSequence text) {
      // Null text measures as zero.
      return text == null ? 0.0F : this.textPaint.measureText(text, 0, text.length());
   }

   public TextAppearance getTextAppearance() {
      return this.textAppearance;
   }

   public TextPaint getTextPaint() {
      return this.textPaint;
   }

   /**
    * The cached width is reused for whatever text is passed until the flag is set again, so a
    * caller that changes the text must call setTextWidthDirty(true) first. Example: after
    * measuring abc, a call with abcdef returns the width of abc.
    */
   public float getTextWidth(String text) {
      float width;
      if (this.textWidthDirty) {
         this.textWidth = this.measureTextWidth(text);
         this.textWidthDirty = false;
         width = this.textWidth;
      } else {
         width = this.textWidth;
      }

      return width;
   }

   public void setDelegate(TextDrawableHelper.b_2 delegate) {
      this.viewRef = new WeakReference(delegate);
   }

   public void setTextAppearance(TextAppearance appearance, Context context) {
      // Passing the same instance does nothing. Passing null stores null, leaves the paint
      // unchanged and still notifies the host.
      if (this.textAppearance != appearance) {
         this.textAppearance = appearance;
         TextDrawableHelper.b_2 host;
         if (appearance != null) {
            appearance.updateMeasureState(context, this.textPaint, this.fontCallback);
            host = (TextDrawableHelper.b_2)this.viewRef.get();
            if (host != null) {
               // Copies the host's state into the paint between the measure and draw updates, so
               // the draw update sees the current state.
               this.textPaint.drawableState = host.getState();
            }

            appearance.updateDrawState(context, this.textPaint, this.fontCallback);
            this.textWidthDirty = true;
         }

         host = (TextDrawableHelper.b_2)this.viewRef.get();
         if (host != null) {
            host.a();
            host.onStateChange(host.getState());
         }

      }
   }

   public void setTextWidthDirty(boolean dirty) {
      this.textWidthDirty = dirty;
   }

   /**
    * Needs a non-null appearance set through setTextAppearance; with none set, this call throws
    * NullPointerException.
    */
   public void updateTextPaintDrawState(Context context) {
      this.textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
   }

   public interface b_2 {
      // Called when the text or its measured width may have changed.
      void a();
      boolean onStateChange(int[] state);

      int[] getState();
   }
}
