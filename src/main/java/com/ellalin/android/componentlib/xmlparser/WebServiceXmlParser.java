/*
 * Pulls the text of a <string> element out of an XML response with Android's pull parser. It
 * returns "" when no such element exists or when parsing fails at the start.
 */
package com.ellalin.android.componentlib.xmlparser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WebServiceXmlParser {
    public String parseXml(String xml){
        String returnValue="";
        XmlPullParser parser = Xml.newPullParser();
        InputStream is = new ByteArrayInputStream(xml.getBytes());
        try {
            parser.setInput(is, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Each <string> element overwrites returnValue, so the last one wins;
                        // nextText leaves the parser on that element's end tag before next()
                        // continues.
                        if ("string".equals(parser.getName())) {
                            returnValue=parser.nextText();
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnValue;
    }
}
