/*
 * Plain bean for a category entry: icon, title, statement text and a tag. All four are Strings
 * that start null and are stored without checks.
 */
package com.dorrelix.smart.model;

public class CategoryInfo {

    private String categoryIcon;
    private String categoryTitle;
    private String categoryStatement;
    /**
     * The only field meant to identify a category; the others are display text or an icon
     * reference.
     */
    private String categoryTag;       // 分类标识

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public String getCategoryStatement() {
        return categoryStatement;
    }

    public void setCategoryStatement(String categoryStatement) {
        this.categoryStatement = categoryStatement;
    }

    public String getCategoryTag() {
        return categoryTag;
    }

    public void setCategoryTag(String categoryTag) {
        this.categoryTag = categoryTag;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }
}
