/*
 * A Jackson TypeReference that captures LinkedList<String>, used by getHisory to parse the stored
 * history JSON.
 */
package com.ixvira.athena.widget.search;

import java.util.LinkedList;

import org.codehaus.jackson.type.TypeReference;

class HistoryType extends TypeReference<LinkedList<String>>
{
	final SearchBanner	owner;

	HistoryType(SearchBanner owner)
	{
		this.owner = owner;
	}
}
