/*
 * Holds three nullable Long values and offers a full constructor and an empty one. The empty
 * constructor leaves all three null, which boxed Long allows where a primitive long would not.
 */
package com.dorvezo.dyw.model.bean;

public class JoinManyToHomeEntity {
    private Long id;
    private Long idToMany;
    private Long idDate;
    public JoinManyToHomeEntity(Long id, Long idToMany,
            Long idDate) {
        this.id = id;
        this.idToMany = idToMany;
        this.idDate = idDate;
    }
    public JoinManyToHomeEntity() {
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Long getIdToMany() {
        return this.idToMany;
    }
    public void setIdToMany(Long idToMany) {
        this.idToMany = idToMany;
    }
    public Long getIdDate() {
        return this.idDate;
    }
    public void setIdDate(Long idDate) {
        this.idDate = idDate;
    }
}
