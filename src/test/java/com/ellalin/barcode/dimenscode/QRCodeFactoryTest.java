/*
 * Builds QR bitmaps with QRCodeFactory, one plain and one with an icon drawn on it, and reads them
 * back with ScanHelper to check the text and format survive. A white picture of the same size is
 * read too, and yields no result at all.
 */
package com.ellalin.barcode.dimenscode;

import android.graphics.Bitmap;

import com.ellalin.barcode.app.ScanHelper;
import com.ellalin.barcode.model.ScanResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QRCodeFactoryTest {

    @Test
    public void codesAreReadBack() {
        // Mixes a query string with non-ASCII characters, so the text must survive encoding and
        // decoding byte for byte.
        String url = "https://example.com/u?id=42&名=采购";
        ScanResult plain = new ScanHelper().scan(QRCodeFactory.createQRCode(url, 300, 300, false));
        assertEquals(url, plain.getContents());
        assertEquals("QR_CODE", plain.getBarcodeFormat());

        Bitmap icon = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        icon.eraseColor(0xff2196f3);
        // A solid 40 x 40 icon on the 300 x 300 code must still leave it readable.
        Bitmap withIcon = QRCodeFactory.createQRCodeWithIcon(url, 300, 300, icon, true);
        assertEquals(url, new ScanHelper().scan(withIcon).getContents());

        // a blank picture holds no code
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xffffffff);
        // An unreadable picture gives null rather than an empty result.
        assertNull(new ScanHelper().scan(blank));
    }
}
