/*
 * Reads a point list from an XML asset under imifun/ and exposes it as parallel arrays of x and y
 * coordinates. load opens the asset, runs the nested SAX parser over gift_shape, points and point
 * elements, closes the stream and then stores the two arrays. The getters return null until load
 * has run. Each points element sets offsets that are added to the point elements after it, and y
 * is negated.
 */
package app.chat;

import android.content.Context;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;

import app.core.Logger2;

public class SaxMassGiftService {

    private static final String TAG = "SaxMassGiftService";
    private Context context;
    String assetPath;
    private Float[] xCoords;
    private Float[] yCoords;

    /**
     *
     * @param path assets/imifun 的子路径
     */
    public SaxMassGiftService(Context context,String path){
        Logger2.debug(TAG, "SaxMassGiftService start.");
        this.context = context;
        // Relative to the asset root, e.g. path "heart.xml" becomes "imifun/heart.xml".
        assetPath = "imifun/" + path;
    }

    public Float[] getXCoords(){
        return xCoords;
    }

    public Float[] getYCoords(){
        return yCoords;
    }

    public void load(){
        // If context is null or the open fails, in stays null and is still handed to the parser;
        // any exception that raises is caught there, leaving the arrays empty.
        InputStream in = null;
        try{
            if (context != null) {
                in = context.getAssets().open(assetPath);
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        PointsParser parser = new PointsParser();
        try {
            parser.parse(in);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Entry i of each array belongs to the same point, because both lists are always appended
        // together.
        xCoords = parser.toXArray();
        yCoords = parser.toYArray();
    }

    private class PointsParser {
        private int offsetX; //图片的真实左偏移量
        private int offsetY; //图片的真实顶偏移量
        private String shapeTag = "gift_shape";
        private String pointsTag = "points";
        private String pointTag = "point";
        private ArrayList<Float> xList;
        private ArrayList<Float> yList;
        /**
         * Scratch buffer for the point being read; its values are copied into the lists at the
         * element's end, so reusing it does not alias earlier points.
         */
        private float[] currentPoint;

        public Float[] toXArray(){
            return xList.toArray(new Float[xList.size()]);
        }

        public Float[] toYArray(){
            return yList.toArray(new Float[yList.size()]);
        }

        public void parse(InputStream in){
            xList = new ArrayList<Float>();
            yList = new ArrayList<Float>();
            currentPoint = new float[2];
            RootElement root = new RootElement(shapeTag);
            Element points = root.getChild(pointsTag);
            Element point = points.getChild(pointTag);
            points.setStartElementListener(new StartElementListener() {
                @Override
                public void start(Attributes attributes) {
                    // A missing attribute makes parseInt throw, which ends the whole parse in the
                    // catch below and keeps only the points already added.
                    offsetX = Integer.parseInt(attributes.getValue("leftWidth"));
                    offsetY = Integer.parseInt(attributes.getValue("topHeight"));
                }
            });
            point.setStartElementListener(new StartElementListener() {
                @Override
                public void start(Attributes attributes) {
                    // With leftWidth 10 and topHeight 20, a point x=5 y=7 becomes (15, -27).
                    float realX = Float.parseFloat(attributes.getValue("x")) + offsetX;
                    //因为坐标系的原点在左上角所以Y方向reverse后的绝对值越大则在canvas中Y越小
                    float realY = - (Float.parseFloat(attributes.getValue("y")) + offsetY);
                    currentPoint[0] = realX;
                    currentPoint[1] = realY;
                }
            });
            point.setEndElementListener(new EndElementListener() {
                @Override
                public void end() {
                    // parse always sets currentPoint first, so every point end appends one x and
                    // one y.
                    if (currentPoint != null) {
                        xList.add(currentPoint[0]);
                        yList.add(currentPoint[1]);
                    }
                }
            });
            try {
                // Any exception, including malformed XML or a bad number, is printed and
                // swallowed; the lists keep what was added before it.
                Xml.parse(in, Xml.Encoding.UTF_8, root.getContentHandler());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
