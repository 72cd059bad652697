/*
 * Value object holding the text layout settings for precomputed text: the paint, direction, break
 * strategy and hyphenation frequency. It is built from the four values or copied from a platform
 * PrecomputedText.Params. equals and hashCode compare the paint's layout attributes rather than
 * paint identity, and both leave out break strategy and hyphenation below API 23 so that they stay
 * consistent.
 */
package unnamed;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
   public final int breakStrategy;
   public final TextDirectionHeuristic direction;
   public final int hyphenationFrequency;
   public final TextPaint paint;

   public TextLayoutParams(TextPaint paint, TextDirectionHeuristic direction, int breakStrategy, int hyphenationFrequency) {
      if (Build.VERSION.SDK_INT >= 29) {
         PrecomputedText.Params.Builder builder = new PrecomputedText.Params.Builder(paint);
         builder = builder.setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(direction);
         builder.build();
      }

      this.paint = paint;
      this.direction = direction;
      this.breakStrategy = breakStrategy;
      this.hyphenationFrequency = hyphenationFrequency;
   }

   /**
    * Reads all four fields from the platform Params, a class that needs API 28.
    */
   public TextLayoutParams(PrecomputedText.Params params) {
      this.paint = params.getTextPaint();
      this.direction = params.getTextDirection();
      this.breakStrategy = params.getBreakStrategy();
      this.hyphenationFrequency = params.getHyphenationFrequency();
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }
      if (other instanceof TextLayoutParams) {
         TextLayoutParams that = (TextLayoutParams) other;
         int sdk = Build.VERSION.SDK_INT;
         // Below API 23, break strategy and hyphenation are skipped and only the paint and the
         // direction decide.
         if (sdk < 23 || this.breakStrategy == that.breakStrategy && this.hyphenationFrequency == that.hyphenationFrequency) {
            TextPaint paint = this.paint;
            TextPaint otherPaint = that.paint;
            // Size, scale, skew, letter spacing, font features, flags and elegant height must
            // match exactly, while the paint color is not checked. Locales are compared as a list
            // on API 24 and up and as a single locale before that. A null typeface equals only
            // another null typeface, and the direction is compared by identity.
            if (paint.getTextSize() == otherPaint.getTextSize() && paint.getTextScaleX() == otherPaint.getTextScaleX()
                  && paint.getTextSkewX() == otherPaint.getTextSkewX() && paint.getLetterSpacing() == otherPaint.getLetterSpacing()
                  && TextUtils.equals(paint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings())
                  && paint.getFlags() == otherPaint.getFlags()
                  && paint.isElegantTextHeight() == otherPaint.isElegantTextHeight()
                  && (sdk >= 24
                        ? paint.getTextLocales().equals(otherPaint.getTextLocales())
                        : paint.getTextLocale().equals(otherPaint.getTextLocale()))
                  && (paint.getTypeface() == null
                        ? otherPaint.getTypeface() == null
                        : paint.getTypeface().equals(otherPaint.getTypeface()))
                  && this.direction == that.direction) {
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      int sdk = Build.VERSION.SDK_INT;
      TextDirectionHeuristic direction = this.direction;
      // Below API 23 equals ignores break strategy and hyphenation frequency, so the hash does too.
      int hyphenationFrequency = sdk < 23 ? 0 : this.hyphenationFrequency;
      int breakStrategy = sdk < 23 ? 0 : this.breakStrategy;
      TextPaint paint = this.paint;
      Object[] values;
      // Hashes a subset of the fields that equals compares, leaving out font feature settings, so
      // equal objects still get equal hashes.
      if (sdk >= 24) {
         values = new Object[]{paint.getTextSize(), paint.getTextScaleX(), paint.getTextSkewX(), paint.getLetterSpacing(), paint.getFlags(), paint.getTextLocales(), paint.getTypeface(), paint.isElegantTextHeight(), direction, breakStrategy, hyphenationFrequency};
      } else {
         values = new Object[]{paint.getTextSize(), paint.getTextScaleX(), paint.getTextSkewX(), paint.getLetterSpacing(), paint.getFlags(), paint.getTextLocale(), paint.getTypeface(), paint.isElegantTextHeight(), direction, breakStrategy, hyphenationFrequency};
      }

      return Objects.hash(values);
   }

   @Override
   public final String toString() {
      // Text form of the paint attributes and the three layout fields, with the locale form chosen
      // by API level as in equals.
      StringBuilder builder = new StringBuilder("{");
      TextPaint paint = this.paint;
      builder.append("textSize=" + paint.getTextSize());
      builder.append(", textScaleX=" + paint.getTextScaleX());
      builder.append(", textSkewX=" + paint.getTextSkewX());
      builder.append(", letterSpacing=" + paint.getLetterSpacing());
      builder.append(", elegantTextHeight=" + paint.isElegantTextHeight());
      if (Build.VERSION.SDK_INT >= 24) {
         builder.append(", textLocale=" + paint.getTextLocales());
      } else {
         builder.append(", textLocale=" + paint.getTextLocale());
      }

      builder.append(", typeface=" + paint.getTypeface());
      // Variation settings appear in the text form only from API 26; equals and hashCode do not
      // use them.
      if (Build.VERSION.SDK_INT >= 26) {
         builder.append(", variationSettings=" + paint.getFontVariationSettings());
      }

      builder.append(", textDir=" + this.direction);
      builder.append(", breakStrategy=" + this.breakStrategy);
      builder.append(", hyphenationFrequency=" + this.hyphenationFrequency);
      builder.append("}");
      return builder.toString();
   }
}
