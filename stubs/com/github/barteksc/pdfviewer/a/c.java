// Stands in for barteksc's android-pdf-viewer (com.github.barteksc.pdfviewer), which isn't served,
// under the obfuscated name the app uses: the load-complete listener.
package com.github.barteksc.pdfviewer.a;

public interface c {
    /** The document loaded with nbPages pages. */
    void a(int nbPages);
}
