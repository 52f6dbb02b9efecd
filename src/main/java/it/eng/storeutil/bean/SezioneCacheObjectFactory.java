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
public class SezioneCacheObjectFactory {


    /**
     * Create a new SezioneCacheObjectFactory that can be used to create new instances of schema derived classes for package: it.eng.storeutil.bean
     * 
     */
    public SezioneCacheObjectFactory() {
    }

    /**
     * Create an instance of {@link SezioneCache.Variabile.Lista }
     * 
     */
    public SezioneCache.Variabile.Lista createSezioneCacheVariabileLista() {
        // Builds the Lista nested in Variabile, not the top-level it.eng.storeutil.bean.Lista.
        return new SezioneCache.Variabile.Lista();
    }

    /**
     * Create an instance of {@link SezioneCache }
     * 
     */
    public SezioneCache createSezioneCache() {
        // Returns an empty SezioneCache. Its Variabile list is created on the first getVariabile()
        // call.
        return new SezioneCache();
    }

    /**
     * Create an instance of {@link SezioneCache.Variabile.Lista.Riga }
     * 
     */
    public SezioneCache.Variabile.Lista.Riga createSezioneCacheVariabileListaRiga() {
        // The new row has no cells, and the schema requires at least one Colonna before it is
        // valid.
        return new SezioneCache.Variabile.Lista.Riga();
    }

    /**
     * Create an instance of {@link SezioneCache.Variabile.Lista.Riga.Colonna }
     * 
     */
    public SezioneCache.Variabile.Lista.Riga.Colonna createSezioneCacheVariabileListaRigaColonna() {
        // Content and Nro start as null. Nro is required by the schema.
        return new SezioneCache.Variabile.Lista.Riga.Colonna();
    }

    /**
     * Create an instance of {@link SezioneCache.Variabile }
     * 
     */
    public SezioneCache.Variabile createSezioneCacheVariabile() {
        // Nome, ValoreSemplice and Lista all start as null. Nome must be set for the result to
        // match the schema.
        return new SezioneCache.Variabile();
    }

}
