package com.bridara.worker.base;

/**
 * 不带标题栏处理的界面基类（省、市、区、街道选择等自己处理标题的界面）。
 * 搭建流程与 BaseLoadingActivity 相同：getContentViewId 给出布局，initView 之后第一次 onStart 时调用 setData。
 */
public abstract class BaseOntherActivity extends BaseLoadingActivity {
}
