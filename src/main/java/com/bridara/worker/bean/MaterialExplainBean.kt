/*
 * Pairs an id with the text shown in MaterialExplainAdapter rows.
 */
package com.bridara.worker.bean

class MaterialExplainBean(var id: String,var tvStr: String)
