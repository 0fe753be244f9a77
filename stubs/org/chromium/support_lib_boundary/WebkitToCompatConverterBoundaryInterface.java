package org.chromium.support_lib_boundary;

/** Stand-in for the WebView support library's boundary interface that converts framework objects. */
public interface WebkitToCompatConverterBoundaryInterface {
}
