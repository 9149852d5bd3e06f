package com.ixvira.seiya.service;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One page of a list: the page number, the number of pages and this page's items.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageResponse<T> {
	public int page;
	public int totalPage;
	public List<T> result;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public List<T> getResult() {
		return result;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}
}
