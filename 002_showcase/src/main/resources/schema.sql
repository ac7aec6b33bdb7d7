create table UserInfo (id bigint auto_increment primary key, expiredTime timestamp, status int);
create table Role (id bigint auto_increment primary key, name varchar(255));
create table Resource (id bigint auto_increment primary key, name varchar(255));
create table Data (id bigint auto_increment primary key, name varchar(255));
create table UploadFile (id bigint auto_increment primary key, name varchar(255));
create table OperationLog (id bigint auto_increment primary key, message varchar(255));
create table RoleUser (roleId bigint not null, userId bigint not null);
create table RoleResource (roleId bigint not null, resourceId bigint not null);
