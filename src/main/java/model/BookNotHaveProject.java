package model;

/** A row of the BooksNotHaveProject table. */
public class BookNotHaveProject {
    public String bookLink;

    public BookNotHaveProject(String bookLink) {
        this.bookLink = bookLink;
    }
}
