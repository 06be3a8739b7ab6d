/*
 * A password transformation that keeps the input's length but reports every character as an
 * asterisk. Each getTransformation call wraps the source text in a new lightweight character
 * sequence.
 */
package com.valberen.koufueat.views;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskingPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(final CharSequence source, final View view) {
        return new MaskedCharSequence(source);
    }

    private class MaskedCharSequence implements CharSequence {

        /**
         * Stores a reference to the source, not a copy, so length() follows the source if that
         * text changes.
         */
        private final CharSequence text;

        public MaskedCharSequence(final CharSequence text) {
            this.text = text;
        }

        @Override
        public int length() {
            return text.length();
        }

        @Override
        public CharSequence subSequence(final int start, final int end) {
            return text.subSequence(start, end);
        }

        @Override
        public char charAt(final int index) {
            // The index is ignored, and every position yields '*'.
            return '*';
        }
    }
}
