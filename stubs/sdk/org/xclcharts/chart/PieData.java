/* Stand-in for the chart library's PieData (jar distribution, no registry): one pie slice. */
package org.xclcharts.chart;

public class PieData {
    private final String key;
    private final String label;
    private final double percentage;
    private final int sliceColor;

    /**
     * {@code key} names the slice, {@code label} is the text drawn on it, {@code percentage} its share in
     * percent (0-100) and {@code color} its ARGB color.
     */
    public PieData(String key, String label, double percentage, int color) {
        this.key = key;
        this.label = label;
        this.percentage = percentage;
        this.sliceColor = color;
    }

    public String getLabel() {
        return label;
    }

    public double getPercentage() {
        return percentage;
    }

    public int getSliceColor() {
        return sliceColor;
    }

    public String getKey() {
        return key;
    }
}
