/*
 * Sends device details to a remote lookup service and turns its reply into a map of codes and
 * attribute maps. The constructor stores the secret and language in static fields that query, post
 * and computeSecret all read, so an instance must be created before query is called. query posts
 * the form and treats a reply without '<' as hex DES ciphertext, which it decrypts with a key from
 * computeSecret. It then parses the XML. Failures come back as "code" and "message" entries rather
 * than as exceptions, except for a parser configuration error.
 */
package com.lansavik.info.net;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 查询硬件信息
 *
 */
public class HardwareQuery {

    /**
     * These are shared by all instances, so each constructor call replaces the values used by
     * every later query.
     */
    private static String secret;
    private static String language;
    /**
     * Set only on the decryption path; plain XML replies leave it unchanged.
     */
    private static String lastResponse;

    /**
     * @param secret
     *            密钥
     * @param language
     *            语言
     */
    public HardwareQuery(String secret, String language) {
        HardwareQuery.secret = secret;
        HardwareQuery.language = language;
    }

    /**
     * 计算解密密钥 算法: 密钥的16进制字符串，后接密钥各字符异或运算的结果，取最后8位。
     * 
     * @return 密钥
     */
    public static String computeSecret() {
        if ("".equals(secret)) 
            return "00000000";
        
        // The XOR of all characters is appended in decimal, not hex, after the hex of the secret's
        // bytes, and the last 8 characters form the key. For "abcd" the hex is "61626364" and the
        // XOR is 97^98^99^100 = 4. That gives "616263644" and the key "16263644".
        char[] chars = secret.toCharArray();
        int computed = 0;
        for (int i = 0; i < chars.length; i++) {
            computed ^= chars[i];
        }
        String str = toHex(secret.getBytes());
        str += computed;
        return str.substring(str.length() - 8);
    }

    /**
     * 转换成16进制的字符串
     * 
     * @param buffer
     *            需要转换的字节
     * @return 16进制字符串结果。
     */
    static String toHex(byte[] buffer) {
        String s = "";
        for (int i = 0; i < buffer.length; i++) {
            // Negative bytes print as their unsigned value, so -1 becomes "ff" and every byte
            // yields exactly two characters.
            s += String.format("%02x", buffer[i]);
        }
        return s;
    }

    /**
     * 查询方法
     * 
     * @param brand
     *            手机品牌
     * @param model
     *            型号
     * @param customInfo
     *            其他信息
     * @param device
     *            设备名
     * @param dataVersion
     *            数据版本
     * @return 硬件信息的键值对。
     * @throws ParserConfigurationException
     *             异常
     */
    public static HashMap query(String brand, String model, String customInfo,
            String device, String dataVersion)
            throws ParserConfigurationException {
        HashMap map = new HashMap();
        String xmlresult = "";
        try {
            xmlresult = post(brand, model, customInfo, device, dataVersion);
            // A reply with no '<' cannot be XML, so it is taken as hex-encoded ciphertext; XML
            // replies skip decryption.
            if (xmlresult.indexOf("<") == -1) {
                // 执行DES解密
                String myKey = computeSecret();
                DesDecryptor d = new DesDecryptor(myKey);
                try {
                    xmlresult = d.decrypt(xmlresult);
                    lastResponse = xmlresult;
                } catch (Exception e) {
                    e.printStackTrace();
                    map.put("code", "500");
                    map.put("message", e.toString());
                    // A decryption failure returns at once with code 500 and the exception text,
                    // and the parse is skipped.
                    return map;
                }
            }

        } catch (IOException e) {
            // An I/O failure leaves xmlresult empty, and the check below then reports code 500
            // with "Offline".
            e.printStackTrace();
        }

        if (xmlresult == null || xmlresult.equals("")) {
            map.put("code", "500");
            map.put("message", "Offline");
        } else {
            DocumentBuilderFactory factory = DocumentBuilderFactory
                    .newInstance();
            // 禁止DOCTYPE及外部实体
            try {
                // Rejects any document with a DOCTYPE when the parser supports this feature. If it
                // doesn't, the error is ignored and parsing goes on with only entity expansion
                // turned off.
                factory.setFeature(
                        "http://apache.org/xml/features/disallow-doctype-decl",
                        true);
            } catch (ParserConfigurationException ignored) {
                // 解析器不支持该特性
            }
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            try {
                Document d = builder
                        .parse(new InputSource(new StringReader(xmlresult)));
                Element e = d.getDocumentElement();
                // An error root reports the server's own code and message from its attributes
                // instead of any result data.
                if ("error".equals(e.getNodeName())) {
                    String code = e.getAttributes().getNamedItem(
                            "code").getNodeValue();
                    String message = e.getAttributes().getNamedItem(
                            "message").getNodeValue();

                    map.put("code", code);
                    map.put("message", message);
                } else {
                    // Any other root counts as success. The map then holds "result" and "hardinfo"
                    // as maps of attribute name to value, each present only if such a child
                    // element exists.
                    map.put("code", "200");

                    NodeList childNodes = e.getChildNodes();
                    if (childNodes == null)
                        return map;

                    for (int i = 0; i < childNodes.getLength(); i++) {
                        Node child = childNodes.item(i);
                        if (child == null)
                            continue;
                        // Skips text, whitespace and comment nodes between elements.
                        if (child.getNodeType() != Element.ELEMENT_NODE)
                            continue;

                        HashMap itemMap = new HashMap();
                        if ("result".equals(child.getNodeName())) {
                            for (int j = 0; j < child.getAttributes()
                                    .getLength(); j++) {
                                itemMap.put(child.getAttributes().item(j)
                                        .getNodeName(),
                                        child.getAttributes().item(j)
                                                .getNodeValue());
                            }
                            // If several "result" elements appear, the last one's attributes
                            // replace the earlier ones.
                            map.put("result", itemMap);
                        }

                        // A fresh map for each check, so "hardinfo" never shares the map stored
                        // under "result".
                        itemMap = new HashMap();
                        if ("hardinfo".equals(child.getNodeName())) {
                            for (int j = 0; j < child.getAttributes()
                                    .getLength(); j++) {
                                itemMap.put(child.getAttributes().item(j)
                                        .getNodeName(),
                                        child.getAttributes().item(j)
                                                .getNodeValue());
                            }
                            map.put("hardinfo", itemMap);
                        }
                    }
                }

            } catch (SAXException e) {
                // Malformed XML yields code 500 with the parser message.
                e.printStackTrace();
                map.put("code", "500");
                map.put("message", e.toString());
            } catch (IOException e) {
                // An IOException here leaves the map without a "code" entry.
                e.printStackTrace();
            }
        }
        return map;
    }

    private static String post(String brand, String model, String customInfo,
            String device, String dataVersion) throws IOException {
        // The host comes from the "info.server" system property, falling back to a built-in
        // default, and the language is inserted into the query string as given.
        URL url = new URL(String
                .format("https://%s/api/?action=interface&act=threesearch&lang=%s",
                        System.getProperty("info.server", "our.antutu.net"), language));
        HttpURLConnection connection = (HttpURLConnection) url
                .openConnection();
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setUseCaches(false);
        connection.setInstanceFollowRedirects(true);
        connection.setRequestProperty("Content-Type",
                "application/x-www-form-urlencoded");

        connection.connect();
        try {
            DataOutputStream dos = new DataOutputStream(
                    connection.getOutputStream());

            // Every field, including the secret, is URL-encoded as UTF-8 form data; customInfo is
            // sent as str1.
            String sendinfo = String
                    .format("_secret=%s&brand=%s&model=%s&device=%s&str1=%s&dataversion=%s",
                            URLEncoder.encode(secret, "utf-8"), URLEncoder.encode(
                                    brand, "utf-8"), URLEncoder.encode(model,
                                    "utf-8"), URLEncoder.encode(device, "utf-8"),
                            URLEncoder.encode(customInfo, "utf-8"),
                            URLEncoder.encode(dataVersion, "utf-8"));

            // writeBytes writes only the low byte of each char, which is enough because URL
            // encoding leaves only ASCII characters.
            dos.writeBytes(sendinfo);
            dos.flush();
            dos.close();

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), "utf-8"));// 设置编码,否则中文乱码

            String result = "";
            String readLine = null;
            // readLine drops line breaks, so a multi-line reply is joined into one string; hex
            // ciphertext is unaffected.
            while ((readLine = reader.readLine()) != null) {
                result += new String(readLine.getBytes(), "utf-8");
            }

            reader.close();
            return result;
        } finally {
            // Disconnects even when writing or reading throws; the exception still reaches query.
            connection.disconnect();
        }
    }
}
