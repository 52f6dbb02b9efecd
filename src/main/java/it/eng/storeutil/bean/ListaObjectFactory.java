package it.eng.storeutil.bean;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the it.eng.storeutil.bean package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ListaObjectFactory {


    /**
     * Create a new ListaObjectFactory that can be used to create new instances of schema derived classes for package: it.eng.storeutil.bean
     * 
     */
    public ListaObjectFactory() {
    }

    /**
     * Create an instance of {@link Lista.Riga }
     * 
     */
    public Lista.Riga createListaRiga() {
        // Returns an empty row. Its Colonna list is created on the first getColonna() call.
        return new Lista.Riga();
    }

    /**
     * Create an instance of {@link Lista }
     * 
     */
    public Lista createLista() {
        // Returns an empty Lista. Its Riga list stays null until getRiga() is called.
        return new Lista();
    }

    /**
     * Create an instance of {@link Lista.Riga.Colonna }
     * 
     */
    public Lista.Riga.Colonna createListaRigaColonna() {
        // Content and Nro start as null. Nro must be set before the result matches the schema.
        return new Lista.Riga.Colonna();
    }

}
