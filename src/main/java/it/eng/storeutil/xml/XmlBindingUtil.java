/*
 * Unmarshals XML strings into Lista or SezioneCache and marshals those objects back to strings
 * through JAXB. Every call builds a new JAXBContext, and nothing is shared between calls. All
 * input goes through createSafeReader, which reads it as a StAX stream. getInstance returns a
 * fresh object on each call.
 */
package it.eng.storeutil.xml;

import it.eng.storeutil.bean.Lista;
import it.eng.storeutil.bean.SezioneCache;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class XmlBindingUtil {

	private XmlBindingUtil(){}
	
	public static XmlBindingUtil getInstance()
	{
		return new XmlBindingUtil();
	}
	
	// Reader with DTDs and external entities disabled
	private static XMLStreamReader createSafeReader(String xml) throws XMLStreamException
	{
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		return factory.createXMLStreamReader(new StringReader(xml));
	}
	
	public Lista convertToList(String xml) throws Exception
	{
		JAXBContext cont = JAXBContext.newInstance(Lista.class);
		return (Lista)cont.createUnmarshaller().unmarshal(createSafeReader(xml));
	}
	
	/**
	 * The two convertToString overloads are chosen by the argument's static type, so a literal
	 * null argument does not compile because both overloads match.
	 */
	public String convertToString(Lista lista) throws Exception
	{
		JAXBContext cont = JAXBContext.newInstance(Lista.class);
		StringWriter writer = new StringWriter();
		// The marshaller keeps its default properties, so the output is not indented.
		cont.createMarshaller().marshal(lista, writer);
		return writer.toString();
	}
	
	
	public SezioneCache convertToSezioneCache(String xml) throws Exception
	{
		JAXBContext cont = JAXBContext.newInstance(SezioneCache.class);
		return (SezioneCache)cont.createUnmarshaller().unmarshal(createSafeReader(xml));
	}
	
	public String convertToString(SezioneCache sezionecache) throws Exception
	{
		JAXBContext cont = JAXBContext.newInstance(SezioneCache.class);
		StringWriter writer = new StringWriter();
		cont.createMarshaller().marshal(sezionecache, writer);
		return writer.toString();
	}
}
