/*
 * Holds one page of rows as a raw list plus a total count; the two are set independently, so total
 * need not equal the list size.
 */
package com.ralvalor.operation.page;

import java.util.List;

/**
 * 分页结果：当前页数据和总条数
 */
@SuppressWarnings("rawtypes")
public class Pagination {

	private List list;

	private int total;

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
