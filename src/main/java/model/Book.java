package model;

/** A row of the books table, keyed by the book's link or path. */
public class Book {
    public String link;
    public String title;
    public int pages;
    public int pagesDone;
    public String description;
    public boolean archive;

    public Book(String link, String title, int pages, int pagesDone, String description, boolean archive) {
        this.link = link;
        this.title = title;
        this.pages = pages;
        this.pagesDone = pagesDone;
        this.description = description;
        this.archive = archive;
    }
}
