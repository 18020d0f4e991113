/*
 * Static geometry for ziplines. routeMetrics derives height difference, distances and slope
 * between two positions, and speed turns those into a capped ride speed. The segment helpers
 * project a point onto a line between two vectors. distanceSqrToSegment chains progressOnSegment
 * and pointOnSegment, so all three share the same 0..1 clamping.
 */
package com.brileria.peterwolfszipline.util;

import net.minecraft.class_2338;
import net.minecraft.class_243;

public final class ZiplineMath {
    private static final double BASE_SPEED = 0.18;
    private static final double HEIGHT_SPEED_MULTIPLIER = 0.006;
    private static final double SLOPE_SPEED_MULTIPLIER = 0.01;
    private static final double MAX_SPEED = 1.50;

    private ZiplineMath() {
    }

    /**
     * Speed is 0.18, plus 0.006 per block of height difference, plus 0.01 per slope percent,
     * capped at 1.5. A 10-block difference over 20 horizontal gives 0.18+0.06+0.5=0.74. Both terms
     * use absolute values, so direction does not change the result.
     */
    public static double speed(class_2338 start, class_2338 end) {
        ZiplineRouteMetrics metrics = routeMetrics(start, end);
        return Math.min(
            MAX_SPEED,
            BASE_SPEED
                + metrics.downhillHeightDifference() * HEIGHT_SPEED_MULTIPLIER
                + metrics.downhillSlopePercent() * SLOPE_SPEED_MULTIPLIER
        );
    }

    public static ZiplineRouteMetrics routeMetrics(class_2338 from, class_2338 to) {
        int verticalDifference = to.method_10264() - from.method_10264();
        double dx = to.method_10263() - from.method_10263();
        double dz = to.method_10260() - from.method_10260();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        double lineDistance = Math.sqrt(horizontalDistance * horizontalDistance + verticalDifference * verticalDifference);
        // A horizontal distance under 1e-7 gives slope 0 instead of dividing by zero. Otherwise 3
        // up over 4 across gives 75.
        double slopePercent = horizontalDistance < 0.0000001 ? 0.0 : Math.abs(verticalDifference) / horizontalDistance * 100.0;
        // The downhill values are the absolute height difference and the same ratio, so
        // downhillSlopePercent always equals slopePercent.
        int downhillHeightDifference = Math.abs(verticalDifference);
        double downhillSlopePercent = horizontalDistance < 0.0000001 ? 0.0 : downhillHeightDifference / horizontalDistance * 100.0;
        return new ZiplineRouteMetrics(verticalDifference, downhillHeightDifference, lineDistance, horizontalDistance, slopePercent, downhillSlopePercent);
    }

    public static class_243 centerAbove(class_2338 pos) {
        return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1.05, pos.method_10260() + 0.5);
    }

    /**
     * The ratio is clamped to 0..1, so points past either end map to that end. A segment with
     * lengthSqr below 1e-7 returns 0 to avoid dividing by zero.
     */
    public static double progressOnSegment(class_243 point, class_243 start, class_243 end) {
        class_243 line = end.method_1020(start);
        double lengthSqr = line.method_1027();
        if (lengthSqr < 0.0000001) {
            return 0.0;
        }
        return clamp(point.method_1020(start).method_1026(line) / lengthSqr, 0.0, 1.0);
    }

    /**
     * Progress is clamped again, so out-of-range values give the start or end itself.
     */
    public static class_243 pointOnSegment(class_243 start, class_243 end, double progress) {
        return start.method_35590(end, clamp(progress, 0.0, 1.0));
    }

    public static double distanceSqrToSegment(class_243 point, class_243 start, class_243 end) {
        return point.method_1025(pointOnSegment(start, end, progressOnSegment(point, start, end)));
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public record ZiplineRouteMetrics(
        int verticalDifference,
        int downhillHeightDifference,
        double lineDistance,
        double horizontalDistance,
        double slopePercent,
        double downhillSlopePercent
    ) {
        /**
         * Math.round rounds halves upward, so 12.5 becomes 13.
         */
        public int roundedLineDistance() {
            return (int) Math.round(lineDistance);
        }

        public int roundedSlopePercent() {
            return (int) Math.round(slopePercent);
        }

        public int roundedDownhillSlopePercent() {
            return (int) Math.round(downhillSlopePercent);
        }
    }
}
