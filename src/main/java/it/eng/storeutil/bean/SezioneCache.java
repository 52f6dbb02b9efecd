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
 *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{}Variabile"/>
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
    "variabile"
})
@XmlRootElement(name = "SezioneCache")
public class SezioneCache {

    // Holds one entry per Variabile element, in document order. Zero entries is valid, and then
    // the field stays null until getVariabile() is called.
    @XmlElement(name = "Variabile")
    protected List<SezioneCache.Variabile> variabile;

    /**
     * Gets the value of the variabile property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the variabile property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVariabile().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SezioneCache.Variabile }
     * 
     * 
     */
    public List<SezioneCache.Variabile> getVariabile() {
        // Lazy creation keeps the returned list non-null, and changes to it affect this object.
        if (variabile == null) {
            variabile = new ArrayList<SezioneCache.Variabile>();
        }
        return this.variabile;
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
     *         &lt;element ref="{}Nome"/>
     *         &lt;element ref="{}ValoreSemplice" minOccurs="0"/>
     *         &lt;element ref="{}Lista" minOccurs="0"/>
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
        "nome",
        "valoreSemplice",
        "lista"
    })
    public static class Variabile {

        // Nome is required by the schema. ValoreSemplice and Lista may each be absent, and then
        // stay null, so a Variabile can carry a simple value, a list, both or neither.
        @XmlElement(name = "Nome", required = true)
        protected String nome;
        @XmlElement(name = "ValoreSemplice")
        protected String valoreSemplice;
        // This nested Lista has the same XML shape as it.eng.storeutil.bean.Lista but is a
        // separate type, so an instance of one cannot be assigned to the other.
        @XmlElement(name = "Lista")
        protected SezioneCache.Variabile.Lista lista;

        /**
         * Gets the value of the nome property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getNome() {
            return nome;
        }

        /**
         * Sets the value of the nome property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setNome(String value) {
            this.nome = value;
        }

        /**
         * Gets the value of the valoreSemplice property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getValoreSemplice() {
            return valoreSemplice;
        }

        /**
         * Sets the value of the valoreSemplice property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setValoreSemplice(String value) {
            this.valoreSemplice = value;
        }

        /**
         * Gets the value of the lista property.
         * 
         * @return
         *     possible object is
         *     {@link SezioneCache.Variabile.Lista }
         *     
         */
        public SezioneCache.Variabile.Lista getLista() {
            return lista;
        }

        /**
         * Sets the value of the lista property.
         * 
         * @param value
         *     allowed object is
         *     {@link SezioneCache.Variabile.Lista }
         *     
         */
        public void setLista(SezioneCache.Variabile.Lista value) {
            this.lista = value;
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
        public static class Lista {

            // Stays null until getRiga() is called or a Riga is unmarshalled. An empty Lista
            // element is valid.
            @XmlElement(name = "Riga")
            protected List<SezioneCache.Variabile.Lista.Riga> riga;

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
             * {@link SezioneCache.Variabile.Lista.Riga }
             * 
             * 
             */
            public List<SezioneCache.Variabile.Lista.Riga> getRiga() {
                // Created on first access, so the caller always receives a list it can add to.
                if (riga == null) {
                    riga = new ArrayList<SezioneCache.Variabile.Lista.Riga>();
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

                // The schema requires at least one Colonna per Riga. Unlike Lista.Riga, this type
                // has no lookup by Nro, so callers must search getColonna() comparing getNro().
                @XmlElement(name = "Colonna", required = true)
                protected List<SezioneCache.Variabile.Lista.Riga.Colonna> colonna;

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
                 * {@link SezioneCache.Variabile.Lista.Riga.Colonna }
                 * 
                 * 
                 */
                public List<SezioneCache.Variabile.Lista.Riga.Colonna> getColonna() {
                    // Created on first access. Items added to the returned list become part of
                    // this row.
                    if (colonna == null) {
                        colonna = new ArrayList<SezioneCache.Variabile.Lista.Riga.Colonna>();
                    }
                    return this.colonna;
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
                    // A required positiveInteger attribute, not the position in the list.
                    // BigInteger keeps it without a size limit.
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

    }

}
