// Stands in for barteksc's android-pdf-viewer (com.github.barteksc.pdfviewer), which isn't served,
// under the obfuscated name the app uses: the error listener.
package com.github.barteksc.pdfviewer.a;

public interface e {
    /** The document could not be shown from the given page. */
    void a(int page, Throwable error);
}
