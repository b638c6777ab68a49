package com.gartavia.utils;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class JuHeXmlTools {
    // the text of the element named key in the assets file fileName, or null when it has none
    public static String readXmlMsg(Context context, String fileName, String key) {
        try (InputStream in = context.getAssets().open(fileName)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && parser.getName().equals(key)) {
                    return parser.nextText().trim();
                }
            }
        } catch (Exception e) {
            Log.e("kxd", "readXmlMsg " + fileName + " " + key, e);
        }
        return null;
    }
}
