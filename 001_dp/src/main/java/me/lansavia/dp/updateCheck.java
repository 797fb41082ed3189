/*
 * Reads the newest entry of an RSS files feed and compares its version with the plugin's own;
 * upToDate must run before lastV and lastVUrl are filled.
 */
package me.lansavia.dp;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.bukkit.plugin.Plugin;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class updateCheck {

	Plugin mainPlugin;
	URL filesFeed;
	public String lastV ="";
	public String lastVUrl = "";
	
	
public updateCheck(Main plugin, String url) {
		this.mainPlugin = plugin;
		try {
			this.filesFeed = new URL(url);
		} catch (MalformedURLException e) {
			// filesFeed stays null; upToDate() then reports not up to date
		}
	}
	
public boolean upToDate(){
	try (InputStream stream = filesFeed.openConnection().getInputStream()) {

	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	// External entities and DTD loading are switched off so the remote feed is parsed without
	// fetching other resources.
	factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	factory.setExpandEntityReferences(false);
	DocumentBuilder builder = factory.newDocumentBuilder();
	Document doc = builder.parse(stream);
	NodeList nodes = doc.getElementsByTagName("item");
	Node firstNode = nodes.item(0);
	NodeList children = firstNode.getChildNodes();
	// Letters and spaces are stripped from the second child node, e.g. "v 1.4b" becomes "1.4".
	lastV = children.item(1).getTextContent().replaceAll("[a-zA-Z ]", "");
	lastVUrl = children.item(3).getTextContent();
	return mainPlugin.getDescription().getVersion().equals(lastV);
	
	
	} catch (Exception e) {
		// Any failure, including a null URL or a feed without items, lands here and reports not up
		// to date.
		e.printStackTrace();
		return false;
	}
}
}
