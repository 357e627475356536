/*
 * Holds one dictionary entry: a numeric id with its Indonesian and Arabic text.
 */
package com.teldevio.kamusalumm;

public class DataKamus {
	
	public int id;
	
	public String indonesia;
	
	public String arab;
	
	public DataKamus(int id, String indonesia, String arab) {
		this.id = id;
		
		this.indonesia = indonesia;
		
		this.arab = arab;
	}
	
	public DataKamus(){
		
	}
}
