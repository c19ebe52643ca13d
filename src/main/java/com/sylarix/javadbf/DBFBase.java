/*
 * Abstract base giving DBF subclasses a settable character-set name, which defaults to "8859_1",
 * and the 0x1A end-of-data marker.
 */
package com.sylarix.javadbf;

public abstract class DBFBase {
	
	protected String characterSetName = "8859_1";
	protected final int END_OF_DATA = 0x1A;
	
	public String getCharactersetName() {
		return characterSetName;
	}
	
	public void setCharactersetName(String characterSetName) {
		this.characterSetName = characterSetName;
	}
	
}
