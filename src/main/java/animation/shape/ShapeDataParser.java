/*
 * Reads one shape from JSON into a ShapeData: a start vertex, one cubic curve for each vertex
 * after it, and a closing curve when the shape is closed. The object may come bare or wrapped in
 * an array. It yields the closed flag, the vertices and the in and out tangent lists, all read at
 * the given scale, and unknown keys are skipped.
 */
package animation.shape;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import animation.content.ShapeData;
import animation.model.CubicCurveData;
import animation.reader.JsonReader;
import animation.utils.MathUtils;
import app.session.CountryRepository;

public final class ShapeDataParser implements ValueParser {

    public static final ShapeDataParser INSTANCE = new ShapeDataParser();

    /**
     * Key names matched by selectName; switch cases 0 to 3 follow this order: c, v, i, o.
     */
    public static final CountryRepository NAMES = CountryRepository.of("c", "v", "i", "o");

    @Override
    public final Object parse(JsonReader reader, float scale) {
        if (reader.peek() == 1) {
            // This shape is being wrapped in an array.
            reader.beginArray();
        }
        reader.beginObject();
        boolean closed = false;
        List<PointF> pointsArray = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    pointsArray = JsonUtils.readPoints(reader, scale);
                    break;
                case 2:
                    inTangents = JsonUtils.readPoints(reader, scale);
                    break;
                case 3:
                    outTangents = JsonUtils.readPoints(reader, scale);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        // Consumes the end of the enclosing array when the reader reports 2 after the object.
        if (reader.peek() == 2) {
            reader.endArray();
        }

        // All three lists must be present; only the closed flag has a default, false.
        if (pointsArray == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }

        // No vertices gives an empty, open shape at a new PointF, even when closed was read as
        // true.
        if (pointsArray.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
        }
        int length = pointsArray.size();
        PointF vertex = pointsArray.get(0);
        ArrayList<CubicCurveData> pointList = new ArrayList<>(length);
        // Curve i ends at vertex i. Its control points come from vertex i-1 with its out tangent
        // and from vertex i with its in tangent, so 3 vertices give curves ending at vertices 1
        // and 2. Tangent lists shorter than the vertex list make get throw
        // IndexOutOfBoundsException.
        for (int i = 1; i < length; i++) {
            PointF point = pointsArray.get(i);
            PointF previousPoint = pointsArray.get(i - 1);
            PointF cp1 = outTangents.get(i - 1);
            PointF cp2 = inTangents.get(i);
            PointF shapeCp1 = MathUtils.addPoints(previousPoint, cp1);
            PointF shapeCp2 = MathUtils.addPoints(point, cp2);
            pointList.add(new CubicCurveData(shapeCp1, shapeCp2, point));
        }

        // Add a curve from the last point to the first point to close the shape.
        if (closed) {
            // The closing curve returns to vertex 0 using the last vertex's out tangent and vertex
            // 0's in tangent; with 3 vertices these are out[2] and in[0].
            PointF point = pointsArray.get(0);
            PointF previousPoint = pointsArray.get(length - 1);
            PointF cp1 = outTangents.get(length - 1);
            PointF cp2 = inTangents.get(0);
            PointF shapeCp1 = MathUtils.addPoints(previousPoint, cp1);
            PointF shapeCp2 = MathUtils.addPoints(point, cp2);
            pointList.add(new CubicCurveData(shapeCp1, shapeCp2, point));
        }

        return new ShapeData(vertex, closed, pointList);
    }
}
