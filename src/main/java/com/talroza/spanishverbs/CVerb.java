/*
 * Holds one row of the data table for the list screens: its _id, front text as verb, back text as
 * definition, and the favorite flag as a mutable checked state.
 */
package com.talroza.spanishverbs;

public class CVerb {
	private long _id;
	private String _verb, _definition;
	private Boolean _isChecked;
	
	public CVerb(int id, String verb, String definition, Boolean ischecked){
		_id = id;
		_verb = verb;
		_definition = definition;
		_isChecked = ischecked;
	}
	
	public long getId(){
		return (_id);
	}
	
	public String getVerb(){
		return (_verb);
	}
	
	public String getDefinition(){
		return (_definition);
	}
	
	public Boolean isChecked(){
		return(_isChecked);
	}
	
	public void setChecked(Boolean val){
		_isChecked=val;
	}
}
