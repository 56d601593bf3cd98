/*
 * Plain holder for one category's id, name, code and long description.
 */
package app.ui;

public class CategoryItem
{
    public int id;
    public String name;
    public String code;
    public String longDescription;
}
