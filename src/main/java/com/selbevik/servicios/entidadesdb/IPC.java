package com.selbevik.servicios.entidadesdb;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * Esta clase IPC es la que reune toda la informacion de la tabla IPC de la base de datos:
 * el indice de precios al consumidor de cada año, en porcentaje.
 *
 */
@Entity
@Table(name = "IPC")
@Data
public class IPC {

	//respectivos campos de la base de datos.
	@Id
	@Column(name = "anio")
	private int anio;

	@Column(name = "valor")
	private double valor;

}
