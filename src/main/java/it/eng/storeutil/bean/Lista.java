package it.eng.storeutil.bean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Riga" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "riga"
})
@XmlRootElement(name = "Lista")
public class Lista {

    // Stays null until getRiga() is first called or an unmarshalled document contains at least one
    // Riga.
    @XmlElement(name = "Riga")
    protected List<Riga> riga;

    /**
     * Gets the value of the riga property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the riga property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRiga().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Lista.Riga }
     * 
     * 
     */
    public List<Lista.Riga> getRiga() {
        // The list is created lazily, so callers never get null. Items added to the returned list
        // become part of this object.
        if (riga == null) {
            riga = new ArrayList<Lista.Riga>();
        }
        return this.riga;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}Colonna" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "colonna"
    })
    public static class Riga {

        // The schema requires at least one Colonna per Riga. Cells are kept in document order.
        @XmlElement(name = "Colonna", required = true)
        protected List<Lista.Riga.Colonna> colonna;

        /**
         * Gets the value of the colonna property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the colonna property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getColonna().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Lista.Riga.Colonna }
         * 
         * 
         */
        public List<Lista.Riga.Colonna> getColonna() {
        	
        	if (colonna == null)
        	{
        		colonna=new ArrayList<Lista.Riga.Colonna>();
        	}
        	
            return this.colonna;
        }
       
        
        // Returns the content of the first Colonna whose Nro equals pos, or null when none
        // matches. Nro is the attribute value, not the list index: pos 2 finds Nro="2" wherever it
        // sits. A Colonna with a null Nro throws NullPointerException here.
        public String getColonnaValue(int pos) {
        	
        	// Creating the list here makes a row with no cells return null instead of failing.
        	if (colonna == null)
        	{
        		colonna=new ArrayList<Lista.Riga.Colonna>();
        	}
        	
        	for (Colonna c: colonna )
        	{
        		
        		// intValue keeps only the low 32 bits, so an Nro of 4294967298 matches pos 2.
        		if (c.getNro().intValue()==pos)
        			return c.getContent();
        	}
            return null;
        }
        
        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;simpleContent>
         *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
         *       &lt;attribute name="Nro" use="required" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" />
         *     &lt;/extension>
         *   &lt;/simpleContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "content"
        })
        public static class Colonna {

            // Holds the text content of the Colonna element.
            @XmlValue
            protected String content;
            // A required positiveInteger attribute. BigInteger holds it without a size limit.
            @XmlAttribute(name = "Nro", required = true)
            @XmlSchemaType(name = "positiveInteger")
            protected BigInteger nro;

            /**
             * Gets the value of the content property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContent() {
                return content;
            }

            /**
             * Sets the value of the content property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContent(String value) {
                this.content = value;
            }

            /**
             * Gets the value of the nro property.
             * 
             * @return
             *     possible object is
             *     {@link BigInteger }
             *     
             */
            public BigInteger getNro() {
                return nro;
            }

            /**
             * Sets the value of the nro property.
             * 
             * @param value
             *     allowed object is
             *     {@link BigInteger }
             *     
             */
            public void setNro(BigInteger value) {
                this.nro = value;
            }

        }

    }

}
