package com.google.android.material.resources;

/** Stand-in for Material's TextAppearance, held by a text measurer. */
public final class TextAppearance {
}
