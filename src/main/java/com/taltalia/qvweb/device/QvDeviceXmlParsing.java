/*
 * Turns one XML reply into QvMediaFile entries and a QvResult. readRecordList parses a DOM with
 * external entities and external DTDs turned off, takes the error code from the body under the
 * root, and reads the file elements under content only when that code is 0. Each file goes through
 * a JsonObject and the shared Gson into a QvMediaFile that is appended to the caller's
 * QvSearchMedia list, so calls over several pages build one list.
 */
package com.taltalia.qvweb.device;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Reads one page of the device's record list reply:
 * envelope/body/error and envelope/body/content/file* with name, starttime, endtime, type.
 */
public class QvDeviceXmlParsing {

    private static final Gson gson = new Gson();

    /**
     * Appends the page's files to the media's file list. The result code is the body's error (0 on
     * success) or -1 when the reply cannot be read; on success the result is the page's file count
     * (0: no more pages).
     */
    public static QvResult<Integer> readRecordList(QvDevice device, QvSearchMedia media, InputStream in) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Keeps the parser from fetching external entities or an external DTD while it reads
            // the reply; if a parser lacks one of these features, disableFeature ignores it and
            // parsing still goes on.
            disableFeature(factory, "http://xml.org/sax/features/external-general-entities");
            disableFeature(factory, "http://xml.org/sax/features/external-parameter-entities");
            disableFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
            factory.setExpandEntityReferences(false);
            Document doc = factory.newDocumentBuilder().parse(in);
            // first checks direct children only, so body must sit right under the root element;
            // without it the result is -1.
            Element body = first(doc.getDocumentElement(), "body");
            if (body == null) {
                return new QvResult<>(-1);
            }
            // A missing or non-numeric error element reads as 0, which counts as success:
            // <error>3</error> returns code 3 and adds nothing, while <error>x</error> goes on to
            // read files.
            int error = parseInt(text(body, "error"), 0);
            if (error != 0) {
                return new QvResult<>(error);
            }
            List<QvMediaFile> files = media.getFileList();
            if (files == null) {
                files = new ArrayList<>();
                media.setFileList(files);
            }
            Element content = first(body, "content");
            if (content != null) {
                // Unlike first, this finds file elements at any depth under content, in document
                // order.
                NodeList nodes = content.getElementsByTagName("file");
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element file = (Element) nodes.item(i);
                    JsonObject json = new JsonObject();
                    json.addProperty("fileName", text(file, "name"));
                    json.addProperty("recordType", parseInt(text(file, "type"), 0));
                    json.addProperty("filePath", text(file, "path"));
                    // Gson fills the fields whose names match these keys; a missing name or path
                    // becomes a JSON null and leaves that field null.
                    QvMediaFile mediaFile = gson.fromJson(json, QvMediaFile.class);
                    mediaFile.setStartTime(new QvDateTime(text(file, "starttime")));
                    mediaFile.setEndTime(new QvDateTime(text(file, "endtime")));
                    files.add(mediaFile);
                }
                return new QvResult<>(0, nodes.getLength());
            }
            return new QvResult<>(0, 0);
        } catch (Exception e) {
            // Any exception, such as one from a null media, ends as -1; files this call already
            // appended stay in the list.
            return new QvResult<>(-1);
        }
    }

    private static void disableFeature(DocumentBuilderFactory factory, String feature) {
        try {
            factory.setFeature(feature, false);
        } catch (ParserConfigurationException e) {
            // parser does not offer this feature; it does not load external content through it
        }
    }

    private static Element first(Element parent, String tag) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && tag.equals(n.getNodeName())) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text(Element parent, String tag) {
        Element e = first(parent, tag);
        return e == null ? null : e.getTextContent().trim();
    }

    private static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
