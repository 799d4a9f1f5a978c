// Stands in for barteksc's android-pdf-viewer (com.github.barteksc.pdfviewer), which isn't served,
// under the obfuscated name the app uses: the page-change listener.
package com.github.barteksc.pdfviewer.a;

public interface d {
    /** The shown page (from 0) changed. */
    void a(int page, int pageCount);
}
