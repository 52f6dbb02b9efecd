/*
 * Fills in GenericGeneratore's settings by overriding its getters, so the inherited generation
 * runs on the stub database with schema AURI_MASTER and package batch.generated; afterwards it
 * checks what was written below src/main/java/batch.
 */
package test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.eng.mavenplugin.storegen.TestSupport;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.After;

/**
 * A batch generation as its users write it: genera() runs the stores of auri_stores.txt, without
 * wrappers, deleting the old beans.
 */
public class BatchGeneratoreTest extends GenericGeneratore {

	public String getFileOfStores() {
		return "auri_stores.txt";
	}

	public String getSchemaPattern() {
		return "AURI_MASTER";
	}

	public String getConnectionString() {
		return TestSupport.url();
	}

	public String getPackage() {
		return "batch.generated";
	}

	@Override
	public boolean getWrapper() {
		return false;
	}

	@Override
	public boolean getDeleteOldDao() {
		return true;
	}

	@After
	public void checkAndRemoveWhatItWrote() throws Exception {
		// The output lands in the project's own source folder, so it is deleted in finally even
		// when a check fails.
		File root = new File("src/main/java/batch");
		File dir = new File(root, "generated/store/pkg_auri");
		try {
			assertTrue(new File(dir, "Specification.txt").exists());
			assertTrue(new File(dir, "store/impl/Leggi_praticaImpl.java").exists());
			assertTrue(new File(dir, "bean/PkgAuriChiudi_praticaBean.java").exists());
			assertTrue(new File(dir, "bean/PkgAuriLeggi_praticaBean.java").exists());
			// getWrapper is false, so no wrapper class is written.
			assertFalse(new File(dir, "store/Leggi_pratica.java").exists());
		} finally {
			FileUtils.deleteDirectory(root);
		}
	}
}
