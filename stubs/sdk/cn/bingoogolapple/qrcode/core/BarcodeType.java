/* Stand-in for the camera code-scanner library's BarcodeType (not served by any registry). */
package cn.bingoogolapple.qrcode.core;

/** Which codes a scanner looks for. */
public enum BarcodeType {
    ONE_DIMENSION,
    ONLY_QR_CODE
}
