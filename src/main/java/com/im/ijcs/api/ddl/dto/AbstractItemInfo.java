package com.im.ijcs.api.ddl.dto;

import jakarta.xml.bind.annotation.XmlTransient;

import java.util.Date;

/**
 * Abstract base class for {@link UserItemInfo}s.
 * <p>
 * This is essentially an immutable class. Use the builder pattern rather than constructors to get one close to immutability.
 */
@XmlTransient
public abstract class AbstractItemInfo implements UserItemInfo, ItemAuditInfo {
	/**
	 * Immutable value object; every field is final and set only from a builder.
	 */
	private final String schemaId;
	private final String id;
	private final String parentId;
	private final String name;
	private final String description;
	private final String implType;
	private final int sharing;
	private final String owner;
	private final Date createdOn;
	private final Date changedOn;
	private final String createdBy;
	private final String changedBy;

	/**
	 * Audit fields are taken from the builder as well; they may be null.
	 */
	protected AbstractItemInfo(AbstractBuilder<?> builder) {
		this.schemaId = builder.schemaId;
		this.id = builder.id;
		this.parentId = builder.parentId;
		this.name = builder.name;
		this.description = builder.description;
		this.implType = builder.implType;
		this.sharing = builder.sharing;
		this.owner = builder.owner;
		this.createdOn = builder.createdOn;
		this.changedOn = builder.changedOn;
		this.createdBy = builder.createdBy;
		this.changedBy = builder.changedBy;
	}

	/**
	 * The schemaId is optional.
	 */
	@Override
	public final String getSchemaId() {
		return schemaId;
	}

	/**
	 * The id attribute is immutable.
	 */
	@Override
	public final String getId() {
		return id;
	}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final String getDescription() {
		return description;
	}

	@Override
	public final int getSharing() {
		return sharing;
	}

	@Override
	public final String getOwner() {
		return owner;
	}

	/**
	 * can be null
	 */
	@Override
	public Date getCreatedOn() {
		return createdOn;
	}

	@Override
	public Date getChangedOn() {
		return changedOn;
	}

	@Override
	public String getCreatedBy() {
		return createdBy;
	}

	@Override
	public String getChangedBy() {
		return changedBy;
	}

	@Override
	public final String getParentItemId() {
		return parentId;
	}

	@Override
	public final String getImplType() {
		return implType;
	}

	@Override
	public abstract String getGenericType();

	/**
	 * need us to provide a builder that knows all about all members
	 *
	 * @return builder for this instance
	 */
	public abstract AbstractBuilder<?> updateBuilder();

	/**
	 * Base class for a builder to build/modify the data set of subclasses of {@link AbstractItemInfo}. Represents the valid (i.e. what
	 * can be changed) subset of the class's members.
	 *
	 * @param <T> the type of the built item
	 */
	public static abstract class AbstractBuilder<T extends UserItemInfo> {
        /**
         * Audit fields (created/changed on and by) are not copied, so a copied builder produces an
         * item with null audit data unless they are set again.
         */
        protected AbstractBuilder(AbstractItemInfo dto) {
            this.schemaId = dto.schemaId;
            this.id = dto.id;
            this.parentId = dto.parentId;
            this.name = dto.name;
            this.description = dto.description;
            this.implType = dto.implType;
            this.sharing = dto.sharing;
            this.owner = dto.owner;
        }

		protected AbstractBuilder() {
		}

		public abstract T build();

		/**
		 * Mutable staging fields; build() turns them into an immutable item.
		 */
		private String schemaId;
		private String id;
		private String parentId;
		private String name;
		private String description;
		private String implType;
		private int sharing;
		private String owner;
		private Date createdOn;
		private Date changedOn;
		private String createdBy;
		private String changedBy;

		public AbstractBuilder<T> setSchemaId(String schemaId) {
			this.schemaId = schemaId;
			return this;
		}

		public AbstractBuilder<T> setId(String id) {
			this.id = id;
			return this;
		}

		public AbstractBuilder<T> setParentId(String parentId) {
			this.parentId = parentId;
			return this;
		}

		public AbstractBuilder<T> setName(String name) {
			this.name = name;
			return this;
		}

		public AbstractBuilder<T> setDescription(String description) {
			this.description = description;
			return this;
		}

		public AbstractBuilder<T> setImplType(String implType) {
			this.implType = implType;
			return this;
		}

		public AbstractBuilder<T> setSharing(int sharing) {
			this.sharing = sharing;
			return this;
		}

		public AbstractBuilder<T> setOwner(String owner) {
			this.owner = owner;
			return this;
		}

		public AbstractBuilder<T> setCreatedOn(Date createdOn) {
			this.createdOn = createdOn;
			return this;
		}

		public AbstractBuilder<T> setChangedOn(Date lastModifiedOn) {
			this.changedOn = lastModifiedOn;
			return this;
		}

		public AbstractBuilder<T> setCreatedBy(String createdBy) {
			this.createdBy = createdBy;
			return this;
		}

		public AbstractBuilder<T> setChangedBy(String changedBy) {
			this.changedBy = changedBy;
			return this;
		}
	}
}
