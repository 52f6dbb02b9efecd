/*
 * A JUnit test that walks up from the compiled package folder of this class to the project root.
 * It then re-encodes every .java file under src/main/java in place, reading each one as ISO-8859-1
 * and writing it back as UTF-8.
 */
package it.eng.test.encoding;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.junit.Test;

public class RewriteEncoded {

	
	@Test
	public void rewrite() {
		
		File lFile = new File(this.getClass().getResource(".").getFile());
		
		// Six levels up from it/eng/test/encoding inside an output folder such as
		// target/test-classes reaches the project root.
		File lFileStart = lFile.getParentFile().getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
		
		File lFileSrcMainJava = new File(lFileStart.getPath()+File.separator+"src/main/java/");
		
		System.out.println(lFileSrcMainJava.exists());
		
		rewriteRecursive(lFileSrcMainJava);
	}

	private void rewriteRecursive(File lFileSrcMainJava) {
		if (lFileSrcMainJava.isDirectory()) {
			for (File lFile : lFileSrcMainJava.listFiles()) {
				rewriteRecursive(lFile);
			}
		}
		else {
			if (FilenameUtils.getExtension(lFileSrcMainJava.getName()).equals("java")) {
				System.out.println(lFileSrcMainJava);
				try {
					String lString = FileUtils.readFileToString(lFileSrcMainJava,"ISO-8859-1");
					// Each run reads the files as ISO-8859-1 again, so a second run turns
					// already-converted non-ASCII characters into multi-character sequences.
					FileUtils.writeStringToFile(lFileSrcMainJava,lString,"UTF-8");
				} catch (IOException e) {
					// An I/O failure on one file is printed, and the walk continues with the
					// remaining files.
					e.printStackTrace();
				}
				
				
			}
		}
		
	}

}
