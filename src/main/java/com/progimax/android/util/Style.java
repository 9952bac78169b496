/*
 * Builds widgets in the dark look and recolours existing views. applyStyle sets a view's
 * background to BACKGROUND and its title text to TEXT, while applyCategoryStyle recolours only the
 * title, using ACCENT.
 */
package com.progimax.android.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The screens' look: light text on a dark background.
 */
public final class Style {
	public static final int BACKGROUND = Color.rgb(32, 32, 32);
	public static final int TEXT = Color.WHITE;
	public static final int ACCENT = Color.rgb(255, 160, 0);

	public static LinearLayout createLinearLayout(final Context context) {
		return new LinearLayout(context);
	}

	public static TextView createTextView(final Context context) {
		final TextView view = new TextView(context);
		view.setTextColor(TEXT);
		return view;
	}

	public static void applyStyle(final View view) {
		view.setBackgroundColor(BACKGROUND);
		applyTextColor(view, TEXT);
	}

	public static void applyCategoryStyle(final View view) {
		applyTextColor(view, ACCENT);
	}

	private static void applyTextColor(final View view, final int color) {
		// Only the view or child carrying the platform's title id is recoloured. A view with no
		// such child, or whose title is not a TextView, is left unchanged.
		final View title = view.findViewById(android.R.id.title);
		if (title instanceof TextView) {
			((TextView) title).setTextColor(color);
		}
	}
}
